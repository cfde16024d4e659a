package com.qihoo.qihooloannavigation.utils.upgrade
