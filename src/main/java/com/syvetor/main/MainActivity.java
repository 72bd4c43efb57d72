/*
 * Shows one page in the main container, chosen by the business service from each launching intent,
 * with the main tabs as fallback. Creation and new intents both report the intent and route its
 * data string. Lifecycle callbacks are forwarded to the same service, and Back goes to the shown
 * fragment first.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hh.dsfgg.R;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.main.DramaMainFragment;

import unnamed.RouteInfo;

/**
 * The launcher activity: hosts the main screen. The app's business service decides what it shows
 * (openFragmentRoute hands the page back through {@link IMainBusinessService.FragmentContainer});
 * when the route names no page, the main tabs (DramaMainFragment) are shown.
 */
public class MainActivity extends AppCompatActivity implements IMainBusinessService.FragmentContainer {

    /**
     * Set only by addFragment; null until a page is placed.
     */
    private LayoutBaseFragment currentFragment;

    private IMainBusinessService service() {
        return ComponentProvider.getInstance().getMainProvider();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the service sees the activity ahead of the framework's
        // creation steps.
        service().onActivityAttached(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        service().initStatusBar(this);
        service().onActivityCreated(this, savedInstanceState);
        service().captureIntentPath(this, getIntent());
        openRoute(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        service().captureIntentPath(this, intent);
        openRoute(intent);
    }

    private void openRoute(Intent intent) {
        RouteInfo routeInfo = new RouteInfo();
        // Null when the intent carries no data; the route is still handed on.
        routeInfo.path = intent.getDataString();
        service().openFragmentRoute(this, routeInfo, this);
        // Skipped if openFragmentRoute placed a page through addFragment before returning. Once
        // any page is set, later intents add no tabs here.
        if (currentFragment == null) {
            addFragment(new DramaMainFragment());
        }
    }

    @Override
    public void addFragment(LayoutBaseFragment fragment) {
        currentFragment = fragment;
        // commitAllowingStateLoss lets the replace proceed even after state was saved, at the cost
        // of it possibly not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        service().postStickyOnce(this);
        service().onVisibilityChanged(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        service().onVisibilityChanged(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        service().onActivityStop(this);
        service().onStopped();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        service().resetState();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        // A fragment that returns true has consumed Back, so the activity stays.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
