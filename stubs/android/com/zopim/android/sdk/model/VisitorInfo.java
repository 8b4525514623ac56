package com.zopim.android.sdk.model;

/**
 * Stand-in for the Zopim chat SDK's visitor details (a chat service that is not available here).
 */
public class VisitorInfo {

    private String name;
    private String phoneNumber;
    private String note;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNote() {
        return note;
    }

    /**
     * The email is dropped here, unlike the Zopim SDK, which keeps it with the visitor's details.
     */
    public void setEmail(String email) {
    }

    public static class Builder {
        private final VisitorInfo info = new VisitorInfo();

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            info.phoneNumber = phoneNumber;
            return this;
        }

        public Builder note(String note) {
            info.note = note;
            return this;
        }

        public VisitorInfo build() {
            return info;
        }
    }
}
