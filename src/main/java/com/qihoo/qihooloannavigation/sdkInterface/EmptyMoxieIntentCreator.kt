package com.qihoo.qihooloannavigation.sdkInterface

class EmptyMoxieIntentCreator : IMoxieIntentCreator, IEmptyMethod
