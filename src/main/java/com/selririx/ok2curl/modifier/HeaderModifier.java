package com.selririx.ok2curl.modifier;

import com.selririx.ok2curl.Header;

/**
 * Implementation of allows to modify headers before conversion.
 */
public interface HeaderModifier {

    /**
     * Checks if a given header matches the modifier.
     * If not it will be ignored
     *
     * @param header to be checked
     * @return true if the header should be accepted
     */
    boolean matches(Header header);

    /**
     * This method allows to modify header data.
     * This method is invoked only when #matches returns true.
     *
     * @param header to be modified
     * @return the modified header
     */
    Header modify(Header header);

}
