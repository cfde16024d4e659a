/*
 * Empty Serializable root with its serialVersionUID fixed at 1.
 */
package com.melsaria.loan.dto;

import java.io.Serializable;

public class Base implements Serializable {

    private static final long serialVersionUID = 1L;

}
