/*
 * Keeps named connector configurations, each a RouterConfig holding one object per role, keyed by
 * role class. registerConnector builds a config from a map of role classes to instances and stores
 * it under a name. It rejects the config unless the path calculator and bend handler roles are
 * filled, and createDefaultHandlers yields a map holding just those two. getHandler reads one role
 * back by name and class, and attachConnector hands a stored config to a ConnectorTarget. Role
 * classes are loaded once and cached in static fields on ConnectorTarget, which every lookup here
 * shares.
 */
package app.table;

import b.d.aM;
import b.d.aY;
import b.d.aZ;
import b.d.b5;
import b.d.bC;
import b.d.bb;
import b.d.cA;
import b.d.cz;
import b.d.eT;
import b.d.fl;
import b.d.g2;
import b.d.g6;
import b.d.iX;
import b.d.k1;
import b.d.kM;
import b.d.kZ;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConnectorRegistry
{
  /**
   * Config named DEFAULT with a default bend handler and path calculator. This object is never put
   * into handlers, so getHandler, attachConnector and getConnectorNames do not reach it; only
   * getDefaultConfig returns it.
   */
  private final RouterConfig defaultConfig;
  /**
   * Maps each registered name to its RouterConfig; registering a name again replaces the earlier
   * config.
   */
  Map handlers;
  Set names;
  private static final long SEED = Fingerprint.combine(4731385457358131899L, -6815814290126383235L, null).mix(248581070850334L);

  ConnectorRegistry()
  {
    long l = SEED ^ 0x77222c183cfcL;
    defaultConfig = new RouterConfig("DEFAULT");
    defaultConfig.bendHandler = new DefaultBendHandler();
    defaultConfig.pathCalculator = new DefaultPathCalculator();

    handlers = new HashMap();
    // names is a read-only view over the key set, not a copy, so it follows every later register
    // and unregister call. Writes through it throw UnsupportedOperationException.
    names = Collections.unmodifiableSet(handlers.keySet());
  }

  /**
   * Returns a new map on each call with fresh DefaultBendHandler and DefaultPathCalculator
   * instances under their role classes. Passing it straight to registerConnector satisfies both
   * required checks and leaves every other role null.
   */
  public Map createDefaultHandlers()
  {
    long l = SEED ^ 0x51f95ac9465aL;
    Map defaults = new HashMap();
    // Each role class is looked up lazily: the first use calls loadClass and stores the result in
    // the static field on ConnectorTarget, and later uses read that field.
    defaults.put((ConnectorTarget.bendHandlerClass == null) ? (ConnectorTarget.bendHandlerClass = 
      ConnectorTarget.loadClass("b.d.bC")) : ConnectorTarget.bendHandlerClass, new DefaultBendHandler());
    defaults.put((ConnectorTarget.pathCalculatorClass == null) ? (ConnectorTarget.pathCalculatorClass = 
      ConnectorTarget.loadClass("b.d.cA")) : ConnectorTarget.pathCalculatorClass, new DefaultPathCalculator());
    return defaults;
  }

  /**
   * Copies one value per role class from roles into a new RouterConfig. A role missing from the
   * map leaves its slot null, and a value of the wrong type makes its cast throw
   * ClassCastException before anything is stored.
   */
  public void registerConnector(String name, Map roles) {
    long l = SEED ^ 0x2ea1062a1ddbL;

    RouterConfig config = new RouterConfig(name);
    config.router = ((aY)roles
      .get((ConnectorTarget.routerClass == null) ? (ConnectorTarget.routerClass = 
      ConnectorTarget.loadClass("b.d.aY")) : ConnectorTarget.routerClass));
    config.itemPainter = ((kZ)roles
      .get((ConnectorTarget.itemPainterClass == null) ? (ConnectorTarget.itemPainterClass = 
      ConnectorTarget.loadClass("b.d.kZ")) : ConnectorTarget.itemPainterClass));
    config.labelPlacer = ((g2)roles
      .get((ConnectorTarget.labelPlacerClass == null) ? (ConnectorTarget.labelPlacerClass = 
      ConnectorTarget.loadClass("b.d.g2")) : ConnectorTarget.labelPlacerClass));
    config.anchor = ((b5)roles
      .get((ConnectorTarget.anchorClass == null) ? (ConnectorTarget.anchorClass = 
      ConnectorTarget.loadClass("b.d.b5")) : ConnectorTarget.anchorClass));
    config.spacing = ((cz)roles
      .get((ConnectorTarget.spacingClass == null) ? (ConnectorTarget.spacingClass = 
      ConnectorTarget.loadClass("b.d.cz")) : ConnectorTarget.spacingClass));
    config.pathCalculator = ((cA)roles
      .get((ConnectorTarget.pathCalculatorClass == null) ? (ConnectorTarget.pathCalculatorClass = 
      ConnectorTarget.loadClass("b.d.cA")) : ConnectorTarget.pathCalculatorClass));
    config.decorator = ((eT)roles
      .get((ConnectorTarget.decoratorClass == null) ? (ConnectorTarget.decoratorClass = 
      ConnectorTarget.loadClass("b.d.eT")) : ConnectorTarget.decoratorClass));
    config.marker = ((aM)roles
      .get((ConnectorTarget.markerClass == null) ? (ConnectorTarget.markerClass = 
      ConnectorTarget.loadClass("b.d.aM")) : ConnectorTarget.markerClass));
    config.edgeShape = ((bb)roles
      .get((ConnectorTarget.edgeShapeClass == null) ? (ConnectorTarget.edgeShapeClass = 
      ConnectorTarget.loadClass("b.d.bb")) : ConnectorTarget.edgeShapeClass));
    config.style = ((aZ)roles
      .get((ConnectorTarget.styleClass == null) ? (ConnectorTarget.styleClass = 
      ConnectorTarget.loadClass("b.d.aZ")) : ConnectorTarget.styleClass));
    config.bendHandler = ((bC)roles
      .get((ConnectorTarget.bendHandlerClass == null) ? (ConnectorTarget.bendHandlerClass = 
      ConnectorTarget.loadClass("b.d.bC")) : ConnectorTarget.bendHandlerClass));
    config.grid = ((g6)roles
      .get((ConnectorTarget.gridClass == null) ? (ConnectorTarget.gridClass = 
      ConnectorTarget.loadClass("b.d.g6")) : ConnectorTarget.gridClass));
    config.snapper = ((k1)roles
      .get((ConnectorTarget.snapperClass == null) ? (ConnectorTarget.snapperClass = 
      ConnectorTarget.loadClass("b.d.k1")) : ConnectorTarget.snapperClass));
    config.terminal = ((iX)roles
      .get((ConnectorTarget.terminalClass == null) ? (ConnectorTarget.terminalClass = 
      ConnectorTarget.loadClass("b.d.iX")) : ConnectorTarget.terminalClass));
    config.cache = ((kM)roles
      .get((ConnectorTarget.cacheClass == null) ? (ConnectorTarget.cacheClass = 
      ConnectorTarget.loadClass("b.d.kM")) : ConnectorTarget.cacheClass));
    config.tracer = ((fl)roles
      .get((ConnectorTarget.tracerClass == null) ? (ConnectorTarget.tracerClass = 
      ConnectorTarget.loadClass("b.d.fl")) : ConnectorTarget.tracerClass));

    // Both checks run after every slot is read but before the put, so a rejected call leaves
    // handlers unchanged, including any config already stored under the same name.
    if (config.pathCalculator == null) {
      throw new IllegalArgumentException("Need PathCalculator instance!");
    }
    if (config.bendHandler == null) {
      throw new IllegalArgumentException("Need BendHandler instance!");
    }

    // An existing entry with this name is replaced without warning; this call does not update
    // targets that were attached earlier.
    handlers.put(name, config);
  }

  /**
   * Matches role by identity against each role class, not by assignability. A subclass, an
   * unlisted class, an unknown name or an empty slot all yield null.
   */
  public Object getHandler(String name, Class role)
  {
    long l = SEED ^ 0x2431e727a275L;

    // An unregistered name returns null before any role class is compared.
    RouterConfig config = (RouterConfig)handlers.get(name);
    if (config == null) {
      return null;
    }

    if (role == ((ConnectorTarget.routerClass == null) ? (ConnectorTarget.routerClass = 
      ConnectorTarget.loadClass("b.d.aY")) : ConnectorTarget.routerClass)) {
      return config.router;
    }

    if (role == ((ConnectorTarget.itemPainterClass == null) ? (ConnectorTarget.itemPainterClass = 
      ConnectorTarget.loadClass("b.d.kZ")) : ConnectorTarget.itemPainterClass)) {
      return config.itemPainter;
    }

    if (role == ((ConnectorTarget.labelPlacerClass == null) ? (ConnectorTarget.labelPlacerClass = 
      ConnectorTarget.loadClass("b.d.g2")) : ConnectorTarget.labelPlacerClass)) {
      return config.labelPlacer;
    }

    if (role == ((ConnectorTarget.anchorClass == null) ? (ConnectorTarget.anchorClass = 
      ConnectorTarget.loadClass("b.d.b5")) : ConnectorTarget.anchorClass)) {
      return config.anchor;
    }

    if (role == ((ConnectorTarget.spacingClass == null) ? (ConnectorTarget.spacingClass = 
      ConnectorTarget.loadClass("b.d.cz")) : ConnectorTarget.spacingClass)) {
      return config.spacing;
    }

    if (role == ((ConnectorTarget.pathCalculatorClass == null) ? (ConnectorTarget.pathCalculatorClass = 
      ConnectorTarget.loadClass("b.d.cA")) : ConnectorTarget.pathCalculatorClass)) {
      return config.pathCalculator;
    }

    if (role == ((ConnectorTarget.decoratorClass == null) ? (ConnectorTarget.decoratorClass = 
      ConnectorTarget.loadClass("b.d.eT")) : ConnectorTarget.decoratorClass)) {
      return config.decorator;
    }

    if (role == ((ConnectorTarget.markerClass == null) ? (ConnectorTarget.markerClass = 
      ConnectorTarget.loadClass("b.d.aM")) : ConnectorTarget.markerClass)) {
      return config.marker;
    }

    if (role == ((ConnectorTarget.edgeShapeClass == null) ? (ConnectorTarget.edgeShapeClass = 
      ConnectorTarget.loadClass("b.d.bb")) : ConnectorTarget.edgeShapeClass)) {
      return config.edgeShape;
    }

    if (role == ((ConnectorTarget.styleClass == null) ? (ConnectorTarget.styleClass = 
      ConnectorTarget.loadClass("b.d.aZ")) : ConnectorTarget.styleClass)) {
      return config.style;
    }

    if (role == ((ConnectorTarget.bendHandlerClass == null) ? (ConnectorTarget.bendHandlerClass = 
      ConnectorTarget.loadClass("b.d.bC")) : ConnectorTarget.bendHandlerClass)) {
      return config.bendHandler;
    }

    if (role == ((ConnectorTarget.gridClass == null) ? (ConnectorTarget.gridClass = 
      ConnectorTarget.loadClass("b.d.g6")) : ConnectorTarget.gridClass)) {
      return config.grid;
    }

    if (role == ((ConnectorTarget.snapperClass == null) ? (ConnectorTarget.snapperClass = 
      ConnectorTarget.loadClass("b.d.k1")) : ConnectorTarget.snapperClass)) {
      return config.snapper;
    }

    if (role == ((ConnectorTarget.terminalClass == null) ? (ConnectorTarget.terminalClass = 
      ConnectorTarget.loadClass("b.d.iX")) : ConnectorTarget.terminalClass)) {
      return config.terminal;
    }

    if (role == ((ConnectorTarget.cacheClass == null) ? (ConnectorTarget.cacheClass = 
      ConnectorTarget.loadClass("b.d.kM")) : ConnectorTarget.cacheClass)) {
      return config.cache;
    }

    if (role == ((ConnectorTarget.tracerClass == null) ? (ConnectorTarget.tracerClass = 
      ConnectorTarget.loadClass("b.d.fl")) : ConnectorTarget.tracerClass)) {
      return config.tracer;
    }

    return null;
  }

  /**
   * Package-private accessor that returns the same DEFAULT config object, built in the
   * constructor, on every call.
   */
  RouterConfig getDefaultConfig()
  {
    return defaultConfig;
  }

  /**
   * Throws IllegalArgumentException with no message when the name is not registered. If the target
   * already holds this exact config, compared by reference, the method returns at once, so repeat
   * calls skip the terminal attach and the refresh.
   */
  public void attachConnector(ConnectorTarget target, String name)
  {
    RouterConfig config = (RouterConfig)handlers.get(name);
    if (config == null) {
      throw new IllegalArgumentException();
    }

    if (ConnectorTarget.configOf(target) != config) {
      // The config is set before terminal.attach runs, so the terminal sees the target already
      // holding its new config. A null terminal is skipped.
      ConnectorTarget.setConfig(target, config);
      if (ConnectorTarget.configOf(target).terminal != null)
        ConnectorTarget.configOf(target).terminal.attach(target);
    }
    else
    {
      return;
    }
    // Reached only after the target's config has actually changed.
    target.refresh();
    if (Graph.enabled) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Returns the same live view on every call. Iterating it while another call registers or removes
   * names can fail with ConcurrentModificationException.
   */
  public Set getConnectorNames()
  {
    return names;
  }

  /**
   * Removes only this name's entry and ignores an unknown name. Targets already given this config
   * are not touched here.
   */
  public void unregister(String name)
  {
    handlers.remove(name);
  }
}
