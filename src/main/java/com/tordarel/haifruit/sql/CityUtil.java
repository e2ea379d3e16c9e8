/*
 * Reads province, city and area rows from a bundled SQLite database into bean lists. Each public
 * method gets a database handle from getSQLiteDatabase, runs its query, maps the id and name
 * columns of each row, then closes the cursor and the handle before returning. getLinkageData
 * nests these reads to build a full province, city and area tree. It calls getCityArea once per
 * city, and that call opens its own handle while the outer one stays open.
 */
package com.tordarel.haifruit.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordarel.haifruit.bean.city.Area;
import com.tordarel.haifruit.bean.city.CityBean;
import com.tordarel.haifruit.bean.city.Province;

import java.util.ArrayList;
import java.util.List;

public class CityUtil {

    public static String provinceTable = "m_provinces";

    public static String cityTable = "m_citys";

    public static String areaTable = "m_areas";


    /**
     * Building and opening a DBManager copies the database file out of the raw resources if it is
     * not yet on disk. Its handle is closed at once, and a new handle on the same path is
     * returned, which the caller must close.
     */
    private static SQLiteDatabase getSQLiteDatabase(Context context){
        DBManager manager = new DBManager(context);
        manager.openDataBase();
        manager.closeDatabase();
        String dbFilePath = DBManager.DB_PATH + "/" + DBManager.DB_NAME;
        return SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
    }

    /**
     * 获取当前所有的省份
     *
     * @param context
     * @return
     */
    public static List<Province> getCurrentProvinceNames(Context context) {
        List<Province> provinceList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(context);
        // Every row of the province table is read, in the order the query returns them.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + provinceTable, null);
        while (cursor.moveToNext()) {
            Province province = new Province();
            province.setId(cursor.getInt(cursor.getColumnIndex("id")));
            province.setProvince_name(cursor.getString(cursor.getColumnIndex("province_name")));
            provinceList.add(province);
        }
        cursor.close();
        sqLiteDatabase.close();
        return provinceList;
    }


    /**
     * 获取当前省份下的所有城市名称
     *
     * @param context
     * @return
     */
    public static List<CityBean> getCurrentCityNames(Context context, String province_id) {
        List<CityBean> cityList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(context);
        // The province id is bound as a query argument, so a province with no cities yields an
        // empty list.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + cityTable + " where province_id=?", new String[]{String.valueOf(province_id)});
        while (cursor.moveToNext()) {
            CityBean cityBean = new CityBean();
            cityBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            cityBean.setCity_name(cursor.getString(cursor.getColumnIndex("city_name")));
            cityList.add(cityBean);
        }
        cursor.close();
        sqLiteDatabase.close();
        return cityList;
    }

    /**
     * 获取当前城市下的地区
     *
     * @param context
     * @return
     */
    public static List<Area> getCityArea(Context context, String cityId) {
        List<Area> areaList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(context);
        // Only id and area_name are copied into each Area; other columns are ignored.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + areaTable + " where city_id = ?", new String[]{String.valueOf(cityId)});
        while (cursor.moveToNext()) {
            Area area = new Area();
            area.setId(cursor.getInt(cursor.getColumnIndex("id")));
            area.setArea_name(cursor.getString(cursor.getColumnIndex("area_name")));
            areaList.add(area);
        }
        cursor.close();
        sqLiteDatabase.close();
        return areaList;
    }

    /**
     * 获取联动数据
     * @param context
     * @return
     */
    public static List<Province> getLinkageData(Context context) {
        List<Province> provinceList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getSQLiteDatabase(context);
        Cursor pro_cursor = sqLiteDatabase.rawQuery("select * from " + provinceTable, null);
        Cursor city_cursor;
        // Query count grows with the data: one province query, one city query per province and one
        // area lookup per city. For example, 2 provinces with 3 cities each make 1 + 2 + 6 = 9
        // queries.
        while (pro_cursor.moveToNext()) {
            Province province = new Province();
            int curProvinceId = pro_cursor.getInt(pro_cursor.getColumnIndex("id"));
            province.setId(pro_cursor.getInt(pro_cursor.getColumnIndex("id")));
            province.setProvince_name(pro_cursor.getString(pro_cursor.getColumnIndex("province_name")));

            List<CityBean> cityList = new ArrayList<>();
            // curProvinceId is an int read from the province row, so it is joined straight into
            // the SQL text instead of being bound.
            city_cursor = sqLiteDatabase.rawQuery("select * from " + cityTable + " where province_id=" +curProvinceId, null);
            while (city_cursor.moveToNext()) {
                CityBean cityBean = new CityBean();
                cityBean.setId(city_cursor.getInt(city_cursor.getColumnIndex("id")));
                cityBean.setCity_name(city_cursor.getString(city_cursor.getColumnIndex("city_name")));
                // The city id is read as a string for getCityArea, which opens and closes its own
                // database handle for this lookup.
                cityBean.setAreaList(getCityArea(context,city_cursor.getString(city_cursor.getColumnIndex("id"))));
                cityList.add(cityBean);
            }
            // Each city cursor is closed before the next province's query reassigns the variable.
            city_cursor.close();

            province.setCityList(cityList);
            provinceList.add(province);
        }
        pro_cursor.close();
        // The shared handle is closed only after every nested city and area read has finished.
        sqLiteDatabase.close();
        return provinceList;
    }

}
