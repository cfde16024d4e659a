package com.qihoo.qihooloannavigation.utils

import javax.inject.Inject

class SchemeHelperImpl @Inject constructor() : SchemeHelper
