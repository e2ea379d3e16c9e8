// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (the stand-in geocoder never sends one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
