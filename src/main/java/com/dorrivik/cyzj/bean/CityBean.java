/*
 * Models a three-level region tree for picking a city: one country region holds a list of states,
 * and each state holds a list of cities. Every level carries a code and a name in private fields
 * with getter and setter pairs. Setters store the given list reference and getters return it
 * unchanged, so edits made through a returned list show up in the bean. Nothing is created by
 * default, so the region and both lists stay null until they are set.
 */
package com.dorrivik.cyzj.bean;

import java.util.List;

//选择城市列表
public class CityBean {

    /**
     * The capitalised field names are kept as they are; renaming them would change the names any
     * reflection-based mapping sees.
     */
    private CountryRegionBean CountryRegion;

    public CountryRegionBean getCountryRegion() {
        return CountryRegion;
    }

    public void setCountryRegion(CountryRegionBean CountryRegion) {
        this.CountryRegion = CountryRegion;
    }

    /**
     * It is a static nested class, so it can be created without an enclosing CityBean.
     */
    public static class CountryRegionBean {

        private String Code;
        private String Name;
        private List<StatesBean> States;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<StatesBean> getStates() {
            return States;
        }

        public void setStates(List<StatesBean> States) {
            this.States = States;
        }

        /**
         * Holds one state level: its code, its name and the cities under it.
         */
        public static class StatesBean {

            private String Code;
            private String Name;
            /**
             * citys is lower-case, unlike its capitalised siblings, so its mapped name differs in
             * style from Code and Name.
             */
            private List<CitysBean> citys;


            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<CitysBean> getCitys() {
                return citys;
            }

            public void setCitys(List<CitysBean> citys) {
                this.citys = citys;
            }

            /**
             * Forms the leaf level, with only a code and a name and no further list.
             */
            public static class CitysBean {

                private String Code;
                private String Name;


                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }
        }
    }
}
