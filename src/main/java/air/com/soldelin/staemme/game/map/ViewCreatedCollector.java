package air.com.soldelin.staemme.game.map;

import air.com.soldelin.staemme.model.AuthResponse;

import unnamed.CollectingAction;
import unnamed.Continuation;
import unnamed.CoroutineLambda;
import unnamed.CoroutineReceiver;
import unnamed.DebugMetadata;
import unnamed.FlowInterface;
import unnamed.FlowUtils;
import unnamed.Function2;
import unnamed.ResultKt;
import unnamed.SectorChannel;
import unnamed.SectorCollector;
import unnamed.SectorFlow;
import unnamed.ThreadPool;
import unnamed.Unit2;
import unnamed.ValueRef;
import unnamed.ViewBinder;

/**
 * Coroutine body that starts collecting village info for the info line in the scope it receives.
 */
@DebugMetadata(c = "air.com.soldelin.staemme.game.map.MapNavFragment$onViewCreated$5$1", f = "MapNavFragment.kt", l = {}, m = "invokeSuspend")
public final class ViewCreatedCollector extends CoroutineLambda implements Function2 {
    public Object scope;
    public final MapNavFragment fragment;
    public final ValueRef<Boolean> enabled;

    public ViewCreatedCollector(MapNavFragment fra, ValueRef<Boolean> enablePassed, Continuation<? super ViewCreatedCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fra;
        this.enabled = enablePassed;
    }

    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        // Each invocation gets its own instance carrying the scope, so runs share no state.
        ViewCreatedCollector collector = new ViewCreatedCollector(fragment, enabled, continuation);
        collector.scope = receiver;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineReceiver receiver = (CoroutineReceiver) p1;
        return ((ViewCreatedCollector) create((Continuation) p2, receiver)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineReceiver receiver = (CoroutineReceiver) this.scope;
        ResultKt.throwOnFailure(result);
        MapNavFragment fragment = this.fragment;
        MapNavViewModel viewModel = fragment.getMapViewModel();
        AuthResponse.WorldSession session = fragment.getVillageViewModel().account.worldSession;
        // Without a world session or a sid, nothing is collected.
        if (session != null) {
            String sid = session.getSid();
            if (sid != null) {
                FlowInterface flow;
                // The sector-based flow is built only when enabled is true, and it is given the
                // sid and the map view model.
                if (!enabled.value) {
                    flow = new ViewBinder();
                } else {
                    FlowInterface sectors = FlowUtils.asFlow(viewModel.sectorsFlow);
                    SectorChannel channel = new SectorChannel();
                    SectorCollector collector = new SectorCollector(channel, sectors, null);
                    ThreadPool pool = new ThreadPool(collector);
                    flow = new SectorFlow(pool, viewModel, sid);
                }
                InfoTextLoader loader = new InfoTextLoader(fragment);
                // Launched in the receiving scope, so collection ends when that scope is
                // cancelled.
                FlowUtils.launchIn(new CollectingAction(flow, loader), receiver);
                return Unit2.INSTANCE;
            }
        }
        return Unit2.INSTANCE;
    }
}
