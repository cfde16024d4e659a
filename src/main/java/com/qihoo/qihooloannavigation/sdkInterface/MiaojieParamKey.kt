/*
 * Constant key strings for passing face-liveness parameters and image paths between components.
 * They are plain vals rather than const, so each read goes through a getter, and their prefixes
 * differ, so each key must be matched exactly.
 */
package com.qihoo.qihooloannavigation.sdkInterface

object MiaojieParamKey {
    val FACE_PARAM_PHOTO_GET_ORDER = "params_list_photo_get_order"
    val FACE_PARAM_DELTA_VALUE = "param_movement_img_delta"
    val IMG_URL = "param_key_bmp_file_path"
    val IMG_PATH_FACE_LIVE_BEST = "miaojie_param_key_img_path_face_live_best"
    val IMG_PATH_FACE_LIVE_BLINK_EYES = "miaojie_param_key_img_path_face_live_blink_eyes"
    val IMG_PATH_FACE_LIVE_OPEN_MOUTH = "miaojie_param_key_img_path_face_live_open_mouth"
    val IMG_PATH_FACE_LIVE_SHAKE_HEAD = "miaojie_param_key_img_path_face_live_shake_head"
    val IMG_PATH_FACE_LIVE_NODE = "miaojie_param_key_img_path_face_live_node"
    /**
     * Unlike the other image-path keys, this one has no miaojie prefix and shares the
     * param_movement_ prefix with FACE_PARAM_DELTA_VALUE.
     */
    val IMG_PATH_FACE_LIVE_MOVEMENT_ENV = "param_movement_img_path_env"
}
