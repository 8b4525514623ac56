package com.app.foodboydriver.DriverResponseModel;

import java.util.List;

/**
 * Reply of the distance matrix service: for each origin a row, for each destination an element
 * with the distance between them.
 */
public class DistanceMatrixResponse {

    public List<Row> rows;

    public static class Row {
        public List<Element> elements;
    }

    public static class Element {
        public Distance distance;
    }

    public static class Distance {
        private String text;

        public String getText() {
            return text;
        }
    }
}
