// Stand-in helper for the Baidu SDKs: reads this machine's location setting (system property "haifruit.location", env HAIFRUIT_LOCATION, or ~/.haifruit-location.properties).
package com.baidu.location;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public final class MachineLocation {
    private MachineLocation() {
    }

    /** The setting's keys (province, city, district, street, streetNumber, latitude, longitude), or null when there is none. */
    public static Properties read() {
        String path = System.getProperty("haifruit.location");
        if (path == null || path.isEmpty()) path = System.getenv("HAIFRUIT_LOCATION");
        if (path == null || path.isEmpty()) path = System.getProperty("user.home", "") + "/.haifruit-location.properties";
        File file = new File(path);
        if (!file.isFile()) return null;
        Properties p = new Properties();
        try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            p.load(r);
        } catch (IOException e) {
            return null;
        }
        return p.isEmpty() ? null : p;
    }
}
