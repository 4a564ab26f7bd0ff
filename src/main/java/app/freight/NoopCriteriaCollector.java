/*
 * Flow collector that takes each emitted value, casts it to FreightSearchCriteria and discards it,
 * returning Unit; one shared INSTANCE serves all callers.
 */
package app.freight;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoopCriteriaCollector implements FlowCollector {
    public static final NoopCriteriaCollector INSTANCE = new NoopCriteriaCollector();

    @Override
    public final Object emit(Object criteria, Continuation completion) {
        FreightSearchCriteria freightSearchCriteria = (FreightSearchCriteria) criteria;
        return Unit.INSTANCE;
    }
}
