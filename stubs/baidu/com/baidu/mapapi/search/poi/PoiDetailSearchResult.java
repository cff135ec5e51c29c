// Stand-in for Baidu map PoiDetailSearchResult: a place-detail search result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
