package com.qihoo.miaojie.plugin;

/**
 * Has no fields or methods.
 */
public class MiaojiePluginHelper {

}
