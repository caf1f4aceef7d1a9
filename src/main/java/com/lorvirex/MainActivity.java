/*
 * Hosts the React Native root component "mplatform" and forwards launch and later intents to
 * push-click handling. In onCreate it gets a React context, either the current one or the first
 * one reported to a one-shot listener, then sets up JS delivery and sends the intent it finds.
 * Later intents arrive through onNewIntent and go to sendIntent. The shared mJsDelivery field
 * decides whether sendIntent also reaches JS; before it is set, only the MindboxHelper handlers
 * run. The activity also broadcasts configuration changes and adds one tagged fragment.
 */
package com.lorvirex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.mindboxsdk.MindboxJsDelivery;
import com.lorvirex.mindbox.MindboxHelper;

public class MainActivity extends ReactActivity {
    /**
     * Null until initializeAndSendIntent runs, so intents handled earlier reach only the native
     * helpers.
     */
    private MindboxJsDelivery mJsDelivery = null;

    /**
     * Method lets react native know about device orientation changes
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Receivers registered for the "onConfigurationChanged" action get the new Configuration
        // under the extra "newConfig".
        Intent orientationIntent = new Intent("onConfigurationChanged");
        orientationIntent.putExtra("newConfig", newConfig);
        this.sendBroadcast(orientationIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is not passed on to the superclass.
        super.onCreate(null);
        final ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        final ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            this.initializeAndSendIntent(reactContext);
        } else {
            // The listener removes itself after the first context, so a later context reload does
            // not resend the launch intent.
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    MainActivity.this.initializeAndSendIntent(context);
                    reactInstanceManager.removeReactInstanceEventListener(this);
                }
            });
        }
        // The tag lookup keeps a second MainActivityFragment from being added when one with this
        // tag is already present.
        if (getSupportFragmentManager().findFragmentByTag("MainActivityFragment") == null) {
            final MainActivityFragment mainFragment = new MainActivityFragment();
            getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, mainFragment, "MainActivityFragment")
                .commit();
        }
    }

    /**
     * Passes new intents to the mindbox push handlers
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent means later getIntent calls, such as the fallback in
        // initializeAndSendIntent, see this newest intent.
        setIntent(intent);
        sendIntent(this, intent);
    }

    /**
     * Sets up the mindbox JS delivery and passes the current intent to the push handlers
     */
    private void initializeAndSendIntent(ReactContext context) {
        mJsDelivery = MindboxJsDelivery.Shared.getInstance(context);
        // Prefers the intent of the context's current activity and falls back to this activity's
        // intent when no activity is attached.
        if (context.hasCurrentActivity()) {
            sendIntent(context, context.getCurrentActivity().getIntent());
        } else {
            sendIntent(context, this.getIntent());
        }
    }

    /**
     * Both helper calls run on every intent, and JS delivery is added only once mJsDelivery has
     * been set.
     */
    private void sendIntent(Context context, Intent intent) {
        MindboxHelper.INSTANCE.handleNewIntent(intent);
        MindboxHelper.INSTANCE.handlePushClicked(context, intent);
        if (mJsDelivery != null) {
            mJsDelivery.sendPushClicked(intent);
        }
    }

    @Override
    protected String getMainComponentName() {
        // This must match the name under which the JS bundle registers its root component.
        return "mplatform";
    }

    /**
     * Returns the instance of the {@link ReactActivityDelegate}, a {@link
     * DefaultReactActivityDelegate} with Fabric enabled as set by the new architecture entry point.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new DefaultReactActivityDelegate(
            this,
            getMainComponentName(),
            DefaultNewArchitectureEntryPoint.getFabricEnabled()
        );
    }

    /**
     * Does nothing when no view with id progressBar exists.
     */
    public void removeSpinner() {
      ProgressBar spinner = findViewById(R.id.progressBar);
      if(spinner != null)
         spinner.setVisibility(View.GONE);
    }
}
