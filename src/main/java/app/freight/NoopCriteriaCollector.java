package app.freight;

import core.Unit;
import coroutines.Continuation;
import flow.operators.Collector;

/**
 * Shared collector that casts each emission to FreightSearchCriteria and then drops it. Any other
 * type throws ClassCastException.
 */
public final class NoopCriteriaCollector implements Collector {
    public static final NoopCriteriaCollector INSTANCE = new NoopCriteriaCollector();

    @Override
    public final Object emit(Object criteria, Continuation $completion) {
        FreightSearchCriteria freightSearchCriteria = (FreightSearchCriteria) criteria;
        return Unit.INSTANCE;
    }
}
