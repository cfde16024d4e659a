package com.qihoo.qihooloannavigation.sdkInterface

class EmptyCustomSplashLauncher : ICustomSplashLauncher, IEmptyMethod
