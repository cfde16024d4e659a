/*
 * Dagger subcomponent that injects a MiaojieWebFrameContainerFragment through dagger.android. It
 * declares no scope and no modules, so it only uses its parent's bindings.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer.di;

import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MiaojieWebFrameContainerFragmentSubcomponent extends AndroidInjector<MiaojieWebFrameContainerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MiaojieWebFrameContainerFragment> {

    }
}
