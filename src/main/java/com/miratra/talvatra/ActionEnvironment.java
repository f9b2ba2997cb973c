package com.miratra.talvatra;

/** What the version-control actions run in; they are not part of this program, so it holds nothing. */
public final class ActionEnvironment
{
}
