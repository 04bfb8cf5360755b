/*
 * Stand-in for the Zeus SDK's login kinds (sign-in services).
 */
package com.zeus.core.impl.internal.login.entity;

public enum LoginType {
    AUTO, THIRD, PHONE
}
