/* Stand-in for the TBT engine's native library: NaviEngine loads "tbt"; the Java stand-in in stubs/ does the work. */
int tbt_stub;
