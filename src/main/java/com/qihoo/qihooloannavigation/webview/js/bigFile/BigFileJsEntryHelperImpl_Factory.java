/*
 * Builds BigFileJsEntryHelperImpl objects for Dagger. It calls the no-argument constructor and
 * then fills three helper fields through the static setters of
 * BigFileJsEntryHelperImpl_MembersInjector. The three providers are stored once when the factory
 * is created. Each get call asks every provider for one value and returns a newly built instance.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BigFileJsEntryHelperImpl_Factory implements Factory {
  private final Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider;

  private final Provider<IdCardBigFileJsHelper> idCardHelperProvider;

  private final Provider<PhotoBigFileJsHelper> photoHelperProvider;

  public BigFileJsEntryHelperImpl_Factory(
      Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider,
      Provider<IdCardBigFileJsHelper> idCardHelperProvider,
      Provider<PhotoBigFileJsHelper> photoHelperProvider) {
    this.faceRecognitionHelperProvider = faceRecognitionHelperProvider;
    this.idCardHelperProvider = idCardHelperProvider;
    this.photoHelperProvider = photoHelperProvider;
  }

  @Override
  public Object get() {
    // Delegates to provideInstance, so every call yields a new object, although the declared
    // return type is only Object.
    return provideInstance();
  }

  public static BigFileJsEntryHelperImpl_Factory create(
      Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider,
      Provider<IdCardBigFileJsHelper> idCardHelperProvider,
      Provider<PhotoBigFileJsHelper> photoHelperProvider) {
    return new BigFileJsEntryHelperImpl_Factory(faceRecognitionHelperProvider, idCardHelperProvider, photoHelperProvider);
  }

  public BigFileJsEntryHelperImpl provideInstance() {
    // The face, ID card and photo helper fields are unset until the three setters below run, so
    // this constructor cannot use them.
    BigFileJsEntryHelperImpl instance = new BigFileJsEntryHelperImpl();
    BigFileJsEntryHelperImpl_MembersInjector.injectFaceRecognitionHelper(instance, faceRecognitionHelperProvider.get());
    BigFileJsEntryHelperImpl_MembersInjector.injectIdCardHelper(instance, idCardHelperProvider.get());
    BigFileJsEntryHelperImpl_MembersInjector.injectPhotoHelper(instance, photoHelperProvider.get());
    return instance;
  }
}
