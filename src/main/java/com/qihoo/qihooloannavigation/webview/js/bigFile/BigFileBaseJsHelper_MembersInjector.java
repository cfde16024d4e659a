package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * FileEntry is a type variable, not a class. Making this generic lets one static setter serve
 * every BigFileBaseJsHelper subtype: the face recognition, ID card and photo helpers.
 */
public final class BigFileBaseJsHelper_MembersInjector<FileEntry> implements MembersInjector<BigFileBaseJsHelper<FileEntry>> {
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  public BigFileBaseJsHelper_MembersInjector(Provider<JsBigFileManager> jsBigFileManagerProvider) {
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  @Override
  public void injectMembers(BigFileBaseJsHelper<FileEntry> instance) {
    injectFileManager(instance, jsBigFileManagerProvider.get());
  }

  /**
   * Sets the {@code fileManager} field of {@link BigFileBaseJsHelper}.
   *
   * @param instance         the instance of {@link BigFileBaseJsHelper}
   * @param jsBigFileManager the value to be injected
   */
  public static <FileEntry> void injectFileManager(BigFileBaseJsHelper<FileEntry> instance,
      JsBigFileManager jsBigFileManager) {
    // This writes the field directly, so fileManager must stay non-private and visible in this
    // package. Otherwise all three helper factories that call this stop compiling.
    instance.fileManager = jsBigFileManager;
  }
}
