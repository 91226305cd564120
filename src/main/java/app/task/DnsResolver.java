/*
 * Chooses the address to use for one domain, drawing on a local-DNS cache and a ranked host list
 * fed by remote host lists. addHosts drops duplicates and already known hosts. It then either
 * races new and known hosts by ping on the executor through ActionRunnable kind 0, or resolves the
 * new hosts and appends them; the strategy's updating flag lets one update run at a time.
 * getAddress prefers the cache while the local IP and TTL hold, and refresh submits the cache as
 * an executor task, with a compare-and-set state keeping refreshes from overlapping.
 */
package app.task;

import app.common.ComposeUpdater;
import app.ui.util.AppUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class DnsResolver {
    public final ExecutorService executor;
    public final DnsCache cache;
    public final HostStrategy strategy;

    /**
     * The cache gets the domain and both TTLs; the strategy gets only the local DNS TTL.
     */
    public DnsResolver(String domain, ExecutorService executor, int ttl, int localDnsTtl) {
        this.executor = executor;
        this.cache = new DnsCache(domain, ttl, localDnsTtl);
        this.strategy = new HostStrategy(localDnsTtl);
    }

    public final void addHosts(List newList) {
        // Duplicates only trigger a warning; the set keeps one copy of each host, and its
        // iteration order, not the list order, is the order used below.
        HashSet set = new HashSet();

        for (int index = 0; index < newList.size(); ++index) {
            String host = (String) newList.get(index);
            if (!set.add(host)) {
                String message = ComposeUpdater.concat("Duplicate ", host, " from HttpCloud");
                if (DnsLog.enabled) {
                    DnsLog.logger.log(Level.WARNING, DnsLog.prefix() + " " + message);
                }
            }
        }

        HostStrategy strategy = this.strategy;
        ExecutorService executor = this.executor;
        // While a race or update is in progress, the new list is dropped after the duplicate
        // checks.
        if (!strategy.updating) {
            strategy.updating = true;

            // Only hosts that are not already known take part
            ArrayList newHosts = new ArrayList();
            for (Object item : set) {
                String host = (String) item;
                boolean exists = false;
                for (int i = 0; i < strategy.addresses.size(); i++) {
                    if (host.equals(((InetAddress) strategy.addresses.get(i)).getHostAddress())) {
                        DnsLog.debug(host.concat(" already exists"));
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    newHosts.add(host);
                }
            }

            if (newHosts.size() > 0) {
                if (strategy.mode == 0) {
                    // Race mode: new and known hosts are pinged and ranked together
                    strategy.candidates.clear();
                    for (int i = 0; i < newHosts.size(); i++) {
                        strategy.candidates.add(new PingResult((String) newHosts.get(i)));
                    }
                    for (int i = 0; i < strategy.addresses.size(); i++) {
                        strategy.candidates.add(new PingResult(((InetAddress) strategy.addresses.get(i)).getHostAddress()));
                    }
                    DnsLog.debug("Current strategy is race mode");
                    // Passes the strategy's own candidates list; updating stays true until that
                    // task's finally block clears it, so this method returns without touching it.
                    executor.submit(new ActionRunnable(strategy, executor, strategy.candidates, 0));
                    return;
                }

                DnsLog.debug("Current strategy is random mode");
                // Random mode resolves each new host on the caller's thread and appends it after
                // the known addresses; a host that fails to resolve is logged and skipped.
                for (int i = 0; i < newHosts.size(); i++) {
                    try {
                        DnsLog.debug("Add " + (String) newHosts.get(i) + " to processed list");
                        strategy.addresses.add(InetAddress.getByName((String) newHosts.get(i)));
                    } catch (UnknownHostException e) {
                        DnsLog.error(e.getMessage());
                    }
                }
                strategy.updating = false;
                return;
            }

            // With no new hosts, the ranked list is left unchanged.
            strategy.updating = false;
        }
    }

    public final InetAddress getAddress()
    {
        DnsCache cache = this.cache;
        Object cached = Collections.emptyList();
        String localIp = AppUtils.getLocalIpAddress();
        long localDate = System.currentTimeMillis() - cache.lastRefreshTime;
        // The cache counts only while the device's local IP equals the one saved at the last
        // refresh and at most ttl milliseconds have passed. With ttl 60000 and a refresh 30 s ago
        // on the same IP, its first address is returned.
        if (localIp.equals(cache.localIp) && localDate <= cache.ttl) {
            cached = cache.addresses;
        }

        if (((List) cached).size() > 0) {
            return (InetAddress) ((List) cached).get(0);
        } else {
            InetAddress address = null;
            List addresses = this.strategy.addresses;

            try {
                // Mode 1, or an empty ranked list, resolves afresh; otherwise the top-ranked
                // address is used. A failed resolution prints the trace and returns null.
                if (this.strategy.mode == 1 || addresses.size() <= 0) {
                    address = this.strategy.resolveAddress();
                } else {
                    address = (InetAddress) addresses.get(0);
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            return address;
        }
    }

    public final void refresh() {
        DnsCache cache = this.cache;
        AtomicReference state = cache.refreshState;
        // compareAndSet and the == test below compare references; the boxed literals 0 and 1 are
        // the shared instances from Integer's small-value cache.
        Integer idle = 0;
        Integer busy = 1;
        do {
            // The thread that wins the swap from idle to busy makes the decision. If the swap
            // fails, the loop retries only while the state reads idle again, and otherwise reports
            // that a refresh is already running.
            if (state.compareAndSet(idle, busy)) {
                String currentIp = AppUtils.getLocalIpAddress();
                long nowMillis = System.currentTimeMillis();
                long deltaMs = nowMillis - cache.lastRefreshTime;
                DnsLog.debug("internal : " + deltaMs);
                // Refreshes when the IP changed, on the first call (lastRefreshTime 0), or after
                // more than half the TTL. With ttl 60000, 31 s since the last refresh triggers it,
                // while 20 s does not and returns the state to idle.
                if (!currentIp.equals(cache.localIp) || cache.lastRefreshTime == 0L || deltaMs > cache.ttl / 2) {
                    // The IP and time are stamped before the task is submitted, so getAddress
                    // measures freshness from this moment.
                    cache.localIp = currentIp;
                    cache.lastRefreshTime = System.currentTimeMillis();
                    DnsLog.debug("Start to refresh localDNS");
                    this.executor.submit(cache);
                } else {
                    state.set(idle);
                    DnsLog.debug("No need to refresh localDNS");
                }
                return;
            }
        } while (state.get() == idle);
        DnsLog.debug("You can't refresh while refreshing");
    }
}
