package com.google.android.gms.location.places;

/**
 * Stand-in for the Places SDK's autocomplete filter (a Google service that is not available here).
 */
public class AutocompleteFilter {

    public static class Builder {
        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
