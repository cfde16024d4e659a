/*
 * Immutable name and value pair with value-based equality, used as the header type passed to
 * HeaderModifier.
 */
package com.selririx.ok2curl;

public class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Header header = (Header) o;

        // Null-safe field comparison: two headers are equal when both names and both values match,
        // with null equal only to null.
        if (name != null ? !name.equals(header.name) : header.name != null) return false;
        return !(value != null ? !value.equals(header.value) : header.value != null);

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
