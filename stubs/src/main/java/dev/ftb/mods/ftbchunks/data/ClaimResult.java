// Stand-in for the claim mod's ClaimResult: the outcome of a claim or unclaim.
package dev.ftb.mods.ftbchunks.data;

public interface ClaimResult {
    boolean isSuccess();
}
