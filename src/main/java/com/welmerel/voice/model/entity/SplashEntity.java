/*
 * Carries only the paging cursor inherited from BaseEntity.
 */
package com.welmerel.voice.model.entity;

public class SplashEntity extends BaseEntity {
}
