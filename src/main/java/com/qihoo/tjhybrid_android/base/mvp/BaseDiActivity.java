/*
 * Template for injected activities: onCreate registers the activity, inflates the subclass layout,
 * injects from the subclass's builder source, and then passes the content frame to setupView.
 * Subclasses fill in four hooks, and the fixed order lets setupView rely on injected fields.
 */
package com.qihoo.tjhybrid_android.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.qihoo.tjhybrid_android.base.TJActivityManager;
import com.qihoo.tjhybrid_android.base.mvp.di.HasActivitySubcomponentBuilders;

/**
 * Sets the layout, injects the activity, then lets the subclass set up its views. Open
 * activities are kept in TJActivityManager.
 */
public abstract class BaseDiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TJActivityManager.add(this);
        setContentView(getLayoutResId());
        // Injection runs after setContentView and before setupView, so injected objects can find
        // views and setupView can use injected fields.
        injectMembers(getHasActivitySubcomponentBuilders());
        // android.R.id.content is the frame that holds the inflated layout.
        setupView(findViewById(android.R.id.content), savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the registry never holds a destroyed activity.
        TJActivityManager.remove(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    protected abstract void setupView(View contentView, Bundle savedInstanceState);

    protected abstract HasActivitySubcomponentBuilders getHasActivitySubcomponentBuilders();

    protected abstract void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders);
}
