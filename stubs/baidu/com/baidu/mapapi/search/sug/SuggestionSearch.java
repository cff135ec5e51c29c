// Stand-in for Baidu map SuggestionSearch: no Baidu place data here, so nothing is suggested.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    /**
     * The listener is kept but never called, since there is no requestSuggestion here, unlike the
     * Baidu SDK.
     */
    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
