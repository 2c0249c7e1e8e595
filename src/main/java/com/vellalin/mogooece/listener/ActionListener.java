/*
 * An interface that declares no methods, so implementing it requires no code.
 */
package com.vellalin.mogooece.listener;

public interface ActionListener {
}
