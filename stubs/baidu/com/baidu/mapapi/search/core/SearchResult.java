// Stand-in for Baidu map SearchResult: the outcome code of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * Far fewer codes than the Baidu SDK's own ERRORNO.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
