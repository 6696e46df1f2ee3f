/*
 * Models the category tree as three nested classes: each FirstChoose holds a list of SecondChoose,
 * each SecondChoose holds a list of ThirdChoose, and the leaf holds no list. A picker walks
 * resultData, then getCategoryKids() of the chosen entry, then does so again, and ends on a leaf's
 * id and name. Every level implements Serializable and uses List fields, so the whole tree
 * serializes only when the concrete list objects are serializable too.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The goods category tree, three levels deep. Serializable, since it is handed to the category
 * dialog in a Bundle. toString() gives the name, which is what a picker shows.
 */
public class CategoryListResponse extends BaseResponse {
    /**
     * Top level of the tree; it stays null until set, and nothing here turns a missing list into
     * an empty one.
     */
    private List<FirstChoose> resultData;

    public List<FirstChoose> getResultData() {
        return resultData;
    }

    public void setResultData(List<FirstChoose> resultData) {
        this.resultData = resultData;
    }

    public static class FirstChoose implements Serializable {
        private String categoryId;
        private String categoryName;
        /**
         * Second level under this entry; it may be null or empty, and then there is nothing to
         * drill into.
         */
        private List<SecondChoose> categoryKids;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<SecondChoose> getCategoryKids() {
            return categoryKids;
        }

        public void setCategoryKids(List<SecondChoose> categoryKids) {
            this.categoryKids = categoryKids;
        }

        /**
         * Returns the bare name, so a list widget that renders items through toString() shows
         * names without any extra mapping.
         */
        @Override
        public String toString() {
            return categoryName;
        }

        public static class SecondChoose implements Serializable {
            private String categoryId;
            private String categoryName;
            /**
             * Third level under this entry, with the same null-or-empty caveat as the level above.
             */
            private List<ThirdChoose> categoryKids;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public List<ThirdChoose> getCategoryKids() {
                return categoryKids;
            }

            public void setCategoryKids(List<ThirdChoose> categoryKids) {
                this.categoryKids = categoryKids;
            }

            @Override
            public String toString() {
                return categoryName;
            }

            /**
             * Leaf of the tree: only an id and a name, with no categoryKids, so drilling ends
             * here.
             */
            public static class ThirdChoose implements Serializable {
                private String categoryId;
                private String categoryName;

                public String getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                @Override
                public String toString() {
                    return categoryName;
                }
            }
        }
    }
}
