// Stand-in for Baidu map OnGetSuggestionResultListener: keyword suggestion results.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
