// Stand-in for Fabric's Kit: the base class of a service passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
