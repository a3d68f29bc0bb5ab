/*
 * Holds one subway line and its stations. SubwayName labels the line, and the SubwayStation field
 * lists SubwayStationBean entries, each giving a station's id and name.
 */
package com.dornetec.android.chs.model;

import java.util.List;

/**
 * A subway line of a city (SubwayName is the line number as text) with its stations.
 */
public class SubwayStation {

    private String SubwayName;
    /**
     * This field shares its name with the enclosing class. It holds the list of stations and is
     * null until setSubwayStation is called.
     */
    private List<SubwayStationBean> SubwayStation;

    public String getSubwayName() {
        return SubwayName;
    }

    public void setSubwayName(String SubwayName) {
        this.SubwayName = SubwayName;
    }

    public List<SubwayStationBean> getSubwayStation() {
        return SubwayStation;
    }

    public void setSubwayStation(List<SubwayStationBean> SubwayStation) {
        this.SubwayStation = SubwayStation;
    }

    /**
     * A station of the line.
     */
    public static class SubwayStationBean {

        /**
         * Station id and name are plain values with no checks; the id is 0 if it was never set.
         */
        private int StationId;
        private String StationName;

        public int getStationId() {
            return StationId;
        }

        public void setStationId(int StationId) {
            this.StationId = StationId;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String StationName) {
            this.StationName = StationName;
        }
    }
}
