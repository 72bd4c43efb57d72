/*
 * Fans ad events out to a fixed set of six strategies and forwards what they produce to the device
 * activation manager. A single lazily built instance owns the strategy list, which only the
 * constructor fills. reportAll hands a loaded ad to every strategy and fetchAll polls every
 * strategy with no ad. Each strategy's work is submitted as its own task to CachedTaskRunner. Any
 * result a strategy returns through its callback is sent on through reportActivityEvent, tagged
 * with that strategy's getTypeId.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdDispatcherImpl implements AdDispatcher {


    /**
     * Only the constructor adds to this list, so both fan-out loops just read it, always in this
     * insertion order.
     */
    private final List<AdStrategy> strategies;

    private AdDispatcherImpl() {
        this.strategies = new ArrayList<>();

        // AdEcpmTracker is the shared instance, the same one AdRevenueTracker uses for eCPM
        // conversion. The other five are created here, so the singleton dispatcher holds exactly
        // one of each.
        this.strategies.add(AdEcpmTracker.getInstance());
        this.strategies.add(new AdRevenueTracker());
        this.strategies.add(new EcpmLoadStrategy());
        this.strategies.add(new EcpmPositionLoadStrategy());
        this.strategies.add(new CountingLoadStrategy());
        this.strategies.add(new AdShowCounter());
    }


    /**
     * Reading InstanceHolder.instance triggers that class's one-time initialization on first use,
     * so the constructor runs once and concurrent first callers all receive the same object.
     */
    public static AdDispatcherImpl getInstance() {
        long startTime = System.currentTimeMillis();
        var instance = InstanceHolder.instance;
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void reportAll(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader stops here before any strategy sees it, which matters because
        // AdRevenueTracker.report calls methods on the loader without checking it.
        if (loader == null) {
            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315590L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (var strategy : this.strategies) {
            // The enhanced-for variable is fresh on each pass, so each submitted task captures its
            // own strategy.
            CachedTaskRunner.execute(() -> reportTo(strategy, loader));
        }
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback may fire zero or more times. AdShowCounter.report never calls it, and
     * AdRevenueTracker calls it only when its ARPU value changes.
     */
    private void reportTo(AdStrategy strategy, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        strategy.report(loader, new AdStrategy.ResultCallback() {

            @Override
            public void onResult(String result) {
                long callbackStart = System.currentTimeMillis();
                // The type id lets the receiver tell the metrics apart, for example 10029 for
                // revenue results and 10030 for show counts.
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportActivityEvent(strategy.getTypeId(), result);
                var callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1696927315589L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchAll() {
        long startTime = System.currentTimeMillis();
        for (var strategy : this.strategies) {
            // Only strategies whose fetch calls back produce an event. AdShowCounter does, while
            // AdRevenueTracker.fetch does nothing.
            CachedTaskRunner.execute(() -> fetchFrom(strategy));
        }
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchFrom(AdStrategy strategy) {
        long startTime = System.currentTimeMillis();
        strategy.fetch(new AdStrategy.ResultCallback() {

            @Override
            public void onResult(String result) {
                long callbackStart = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportActivityEvent(strategy.getTypeId(), result);
                var callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1696927315589L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The holder idiom defers building the dispatcher and its strategies until getInstance first
     * reads the field.
     */
    private static class InstanceHolder {


        private static final AdDispatcherImpl instance = new AdDispatcherImpl();


    }
}
