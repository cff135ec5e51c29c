/*
 * Binds RetBean's data to DataBean, which holds a star level, paging counters and a list of
 * CommentListBean entries. Each comment carries its author, community, score, text and time.
 */
package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.PageInfo;
import com.ixvebex.agent.bean.RetBean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean extends RetBean<EvaluateBean.DataBean> {

    public static class DataBean {

        /**
         * Kept as a String, so a numeric rating has to be parsed from it first.
         */
        private String starLevel;
        /**
         * Named pageInfo rather than page, unlike the other list replies; its getter is
         * getPageInfo.
         */
        private PageInfo pageInfo;
        private List<CommentListBean> commentList;

        public String getStarLevel() {
            return starLevel;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean implements Serializable {

            private String sname;
            private String community;
            /**
             * The comment's only numeric field; it stays 0 when unset.
             */
            private int commentScore;
            private String comments;
            private String addtime;

            public String getSname() {
                return sname;
            }

            public String getCommunity() {
                return community;
            }

            public int getCommentScore() {
                return commentScore;
            }

            public String getComments() {
                return comments;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
