/*
 * Generic callback through which a dialog hands back its result when closing.
 */
package com.jaltatia.csdk.aaadev.vantage.clickt2call.utils.interfaces;

public interface ICustomModalResult<T> {
    void onClose(T t);
}
