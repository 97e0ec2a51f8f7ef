/*
 * Coroutine body that starts the collection feeding the map's info line. When run, it reads the
 * world session sid from the GameVM state, and with no state, account, session or sid it returns
 * without collecting. Otherwise it picks the source flow based on enabled and passes each value to
 * an InfoTextLoader for the fragment. The collection is launched in the coroutine's own scope, so
 * it ends when that scope is cancelled. create makes a fresh instance for each start and carries
 * the scope into invokeSuspend.
 */
package air.com.soldelin.staemme.game.map;

import unnamed.CoroutineLambda;
import unnamed.Unit2;
import unnamed.ViewBinder;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.SectorFlow;

@DebugMetadata(c = "air.com.soldelin.staemme.game.map.MapNavFragment$onViewCreated$5$1", f = "MapNavFragment.kt", l = {}, m = "invokeSuspend")
public final class ViewCreatedCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MapNavFragment fragment;
    public final Ref.ObjectRef<?> enabled;

    public ViewCreatedCollector(MapNavFragment fra, Ref.ObjectRef<?> enablePassed, Continuation<? super ViewCreatedCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fra;
        this.enabled = enablePassed;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        ViewCreatedCollector collector = new ViewCreatedCollector(fragment, enabled, continuation);
        // The scope is kept so that invokeSuspend can launch the collection in it.
        collector.scope = receiver;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope receiver = (CoroutineScope) p1;
        return ((ViewCreatedCollector) create(receiver, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope receiver = (CoroutineScope) this.scope;
        // A failure handed in at start is rethrown here, before any work.
        ResultKt.throwOnFailure(result);
        MapNavFragment fragment = this.fragment;
        MapNavViewModel viewModel = fragment.getMapViewModel();
        GameVM.State villageState = fragment.getVillageViewModel().getStateLive().getValue();
        Account account = villageState != null ? villageState.getAccount() : null;
        AuthResponse.WorldSession session = account != null ? account.worldSession : null;
        if (session != null) {
            String sid = session.getSid();
            if (sid != null) {
                Flow flow;
                // The sector-based flow is built only once a user is known (enabled holds the
                // user id), and it is given the sid and the map view model. Without one, a
                // single null clears the info line.
                if (enabled.element == null) {
                    flow = FlowKt.flowOf((Object) null);
                } else {
                    // Map centres that settle for 500 ms are looked up.
                    Flow sectors = FlowKt.debounce(viewModel.sectorsFlow, 500L);
                    flow = new SectorFlow(sectors, viewModel, sid);
                }
                InfoTextLoader loader = new InfoTextLoader(fragment);
                // launchIn returns at once. This body finishes while the collection keeps running
                // in receiver until that scope ends.
                FlowKt.launchIn(FlowKt.onEach(flow, loader), receiver);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
