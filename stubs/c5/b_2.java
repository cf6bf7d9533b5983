// Stand-in for the refresh-state type of an obfuscated pull-to-refresh library that no registry
// serves (used by ui.refresh.DefaultRefreshListener); none of its values is read.
package c5;

public enum b_2 {
}
