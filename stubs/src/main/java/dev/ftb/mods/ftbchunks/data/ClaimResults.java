// Stand-in for the claim mod's ClaimResults: the outcomes it gives.
package dev.ftb.mods.ftbchunks.data;

public enum ClaimResults implements ClaimResult {
    SUCCESS,
    ALREADY_CLAIMED,
    NOT_ENOUGH_POWER,
    NOT_OWNER,
    OTHER;

    @Override
    public boolean isSuccess() {
        return this == SUCCESS;
    }
}
