/*
 * Connection lifecycle states, set by ConnectTask and checked before a new connection is started.
 */
package com.lordatec.flynavi.push;

public enum ConnectionState {
	Connecting, Connection, Disconnection
}
