package com.altator.navigator.model.entity;

/**
 * The week that DateUtils.getWeek answers for.
 */
public class Week {
}
