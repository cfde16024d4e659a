/*
 * Dagger subcomponent that injects a MiaojieWebFragment from MiaojieWebFragmentInjectorModule. Its
 * @WebFrameScope bindings are built once per subcomponent, and dagger.android makes one
 * subcomponent per injected fragment.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import com.qihoo.qihooloannavigation.appScope.di.WebFrameScope;
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@WebFrameScope
@Subcomponent(modules = MiaojieWebFragmentInjectorModule.class)
public interface MiaojieWebFragmentSubcomponent extends AndroidInjector<MiaojieWebFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MiaojieWebFragment> {

    }
}
