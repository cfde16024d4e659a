package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each setter writes one independent field and none reads another, so they can be called in any
 * order.
 */
public final class BigFileJsEntryHelperImpl_MembersInjector implements MembersInjector<BigFileJsEntryHelperImpl> {
  private final Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider;

  private final Provider<IdCardBigFileJsHelper> idCardHelperProvider;

  private final Provider<PhotoBigFileJsHelper> photoHelperProvider;

  public BigFileJsEntryHelperImpl_MembersInjector(Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider, Provider<IdCardBigFileJsHelper> idCardHelperProvider, Provider<PhotoBigFileJsHelper> photoHelperProvider) {
    this.faceRecognitionHelperProvider = faceRecognitionHelperProvider;
    this.idCardHelperProvider = idCardHelperProvider;
    this.photoHelperProvider = photoHelperProvider;
  }

  @Override
  public void injectMembers(BigFileJsEntryHelperImpl instance) {
    injectFaceRecognitionHelper(instance, faceRecognitionHelperProvider.get());
    injectIdCardHelper(instance, idCardHelperProvider.get());
    injectPhotoHelper(instance, photoHelperProvider.get());
  }

  /**
   * Sets the {@code faceRecognitionHelper} field of {@link BigFileJsEntryHelperImpl}.
   *
   * @param instance              the instance of {@link BigFileJsEntryHelperImpl}
   * @param faceRecognitionHelper the value to be injected
   */
  public static void injectFaceRecognitionHelper(BigFileJsEntryHelperImpl instance,
      FaceRecognitionBigFileJsHelper faceRecognitionHelper) {
    // The fields must stay reachable from this package for these direct writes to compile.
    instance.faceRecognitionHelper = faceRecognitionHelper;
  }

  /**
   * Sets the {@code idCardHelper} field of {@link BigFileJsEntryHelperImpl}.
   *
   * @param instance     the instance of {@link BigFileJsEntryHelperImpl}
   * @param idCardHelper the value to be injected
   */
  public static void injectIdCardHelper(BigFileJsEntryHelperImpl instance,
      IdCardBigFileJsHelper idCardHelper) {
    instance.idCardHelper = idCardHelper;
  }

  /**
   * Sets the {@code photoHelper} field of {@link BigFileJsEntryHelperImpl}.
   *
   * @param instance    the instance of {@link BigFileJsEntryHelperImpl}
   * @param photoHelper the value to be injected
   */
  public static void injectPhotoHelper(BigFileJsEntryHelperImpl instance,
      PhotoBigFileJsHelper photoHelper) {
    instance.photoHelper = photoHelper;
  }
}
