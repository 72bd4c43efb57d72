package com.syvetor.basis.statistics;

/**
 * Base of the analytics property beans, whose {@link AutoSensorsField} fields name the event's
 * properties.
 */
public abstract class BaseTrackProperties {
}
