// Stand-in for a refresh child (header or footer) handed to the listener of an obfuscated pull-to-refresh library that no registry serves (used by
// ui.refresh.DefaultRefreshListener); its members are never called.
package b5;

public interface c_2 {
}
