// Stand-in for NeoForge, served by no registry: see README.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
