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

/**
 * Registry of named RouterConfig entries, each holding at most one handler per role; the built-in
 * default config carries only a bend handler and a path calculator.
 */
public final class ConnectorRegistry
{
  private final RouterConfig defaultConfig;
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
    // names is a read-only view backed by the handlers key set, so it follows later register and
    // unregister calls without copying, and callers cannot change the map through it.
    names = Collections.unmodifiableSet(handlers.keySet());
  }

  /**
   * Returns a new mutable map with new instances of the two roles registerConnector requires. It
   * is keyed by the same Class objects that registerConnector looks up, so callers can add more
   * roles and pass the map straight in.
   */
  public Map createDefaultHandlers()
  {
    long l = SEED ^ 0x51f95ac9465aL;
    Map localMap = new HashMap();
    // The Class is loaded once and then cached in a static field of ConnectorTarget; getHandler
    // compares against that same object by identity.
    localMap.put((ConnectorTarget.bendHandlerClass == null) ? (ConnectorTarget.bendHandlerClass = 
      ConnectorTarget.loadClass("b.d.bC")) : ConnectorTarget.bendHandlerClass, new DefaultBendHandler());
    localMap.put((ConnectorTarget.pathCalculatorClass == null) ? (ConnectorTarget.pathCalculatorClass = 
      ConnectorTarget.loadClass("b.d.cA")) : ConnectorTarget.pathCalculatorClass, new DefaultPathCalculator());
    return localMap;
  }

  /**
   * Builds a config from a map keyed by role class. An absent key leaves that slot null. A value
   * of the wrong type makes the cast throw ClassCastException before anything is stored.
   * Registering a name that already exists replaces its config.
   */
  public void registerConnector(String paramString, Map paramMap) {
    long l = SEED ^ 0x2ea1062a1ddbL;

    RouterConfig localRouterConfig = new RouterConfig(paramString);
    localRouterConfig.router = ((aY)paramMap
      .get((ConnectorTarget.routerClass == null) ? (ConnectorTarget.routerClass = 
      ConnectorTarget.loadClass("b.d.aY")) : ConnectorTarget.routerClass));
    localRouterConfig.itemPainter = ((kZ)paramMap
      .get((ConnectorTarget.itemPainterClass == null) ? (ConnectorTarget.itemPainterClass = 
      ConnectorTarget.loadClass("b.d.kZ")) : ConnectorTarget.itemPainterClass));
    localRouterConfig.labelPlacer = ((g2)paramMap
      .get((ConnectorTarget.labelPlacerClass == null) ? (ConnectorTarget.labelPlacerClass = 
      ConnectorTarget.loadClass("b.d.g2")) : ConnectorTarget.labelPlacerClass));
    localRouterConfig.anchor = ((b5)paramMap
      .get((ConnectorTarget.anchorClass == null) ? (ConnectorTarget.anchorClass = 
      ConnectorTarget.loadClass("b.d.b5")) : ConnectorTarget.anchorClass));
    localRouterConfig.spacing = ((cz)paramMap
      .get((ConnectorTarget.spacingClass == null) ? (ConnectorTarget.spacingClass = 
      ConnectorTarget.loadClass("b.d.cz")) : ConnectorTarget.spacingClass));
    localRouterConfig.pathCalculator = ((cA)paramMap
      .get((ConnectorTarget.pathCalculatorClass == null) ? (ConnectorTarget.pathCalculatorClass = 
      ConnectorTarget.loadClass("b.d.cA")) : ConnectorTarget.pathCalculatorClass));
    localRouterConfig.decorator = ((eT)paramMap
      .get((ConnectorTarget.decoratorClass == null) ? (ConnectorTarget.decoratorClass = 
      ConnectorTarget.loadClass("b.d.eT")) : ConnectorTarget.decoratorClass));
    localRouterConfig.marker = ((aM)paramMap
      .get((ConnectorTarget.markerClass == null) ? (ConnectorTarget.markerClass = 
      ConnectorTarget.loadClass("b.d.aM")) : ConnectorTarget.markerClass));
    localRouterConfig.edgeShape = ((bb)paramMap
      .get((ConnectorTarget.edgeShapeClass == null) ? (ConnectorTarget.edgeShapeClass = 
      ConnectorTarget.loadClass("b.d.bb")) : ConnectorTarget.edgeShapeClass));
    localRouterConfig.style = ((aZ)paramMap
      .get((ConnectorTarget.styleClass == null) ? (ConnectorTarget.styleClass = 
      ConnectorTarget.loadClass("b.d.aZ")) : ConnectorTarget.styleClass));
    localRouterConfig.bendHandler = ((bC)paramMap
      .get((ConnectorTarget.bendHandlerClass == null) ? (ConnectorTarget.bendHandlerClass = 
      ConnectorTarget.loadClass("b.d.bC")) : ConnectorTarget.bendHandlerClass));
    localRouterConfig.grid = ((g6)paramMap
      .get((ConnectorTarget.gridClass == null) ? (ConnectorTarget.gridClass = 
      ConnectorTarget.loadClass("b.d.g6")) : ConnectorTarget.gridClass));
    localRouterConfig.snapper = ((k1)paramMap
      .get((ConnectorTarget.snapperClass == null) ? (ConnectorTarget.snapperClass = 
      ConnectorTarget.loadClass("b.d.k1")) : ConnectorTarget.snapperClass));
    localRouterConfig.terminal = ((iX)paramMap
      .get((ConnectorTarget.terminalClass == null) ? (ConnectorTarget.terminalClass = 
      ConnectorTarget.loadClass("b.d.iX")) : ConnectorTarget.terminalClass));
    localRouterConfig.cache = ((kM)paramMap
      .get((ConnectorTarget.cacheClass == null) ? (ConnectorTarget.cacheClass = 
      ConnectorTarget.loadClass("b.d.kM")) : ConnectorTarget.cacheClass));
    localRouterConfig.tracer = ((fl)paramMap
      .get((ConnectorTarget.tracerClass == null) ? (ConnectorTarget.tracerClass = 
      ConnectorTarget.loadClass("b.d.fl")) : ConnectorTarget.tracerClass));

    // These checks run only after every lookup and before the put, so a rejected map leaves
    // handlers unchanged and keeps any earlier config under the same name.
    if (localRouterConfig.pathCalculator == null) {
      throw new IllegalArgumentException("Need PathCalculator instance!");
    }
    if (localRouterConfig.bendHandler == null) {
      throw new IllegalArgumentException("Need BendHandler instance!");
    }

    handlers.put(paramString, localRouterConfig);
  }

  /**
   * Matches paramClass by identity against each role class, not by assignability. A subclass, an
   * unlisted class, an unknown name or an empty slot all yield null.
   */
  public Object getHandler(String paramString, Class paramClass)
  {
    long l = SEED ^ 0x2431e727a275L;

    RouterConfig localRouterConfig = (RouterConfig)handlers.get(paramString);
    if (localRouterConfig == null) {
      return null;
    }

    if (paramClass == ((ConnectorTarget.routerClass == null) ? (ConnectorTarget.routerClass = 
      ConnectorTarget.loadClass("b.d.aY")) : ConnectorTarget.routerClass)) {
      return localRouterConfig.router;
    }

    if (paramClass == ((ConnectorTarget.itemPainterClass == null) ? (ConnectorTarget.itemPainterClass = 
      ConnectorTarget.loadClass("b.d.kZ")) : ConnectorTarget.itemPainterClass)) {
      return localRouterConfig.itemPainter;
    }

    if (paramClass == ((ConnectorTarget.labelPlacerClass == null) ? (ConnectorTarget.labelPlacerClass = 
      ConnectorTarget.loadClass("b.d.g2")) : ConnectorTarget.labelPlacerClass)) {
      return localRouterConfig.labelPlacer;
    }

    if (paramClass == ((ConnectorTarget.anchorClass == null) ? (ConnectorTarget.anchorClass = 
      ConnectorTarget.loadClass("b.d.b5")) : ConnectorTarget.anchorClass)) {
      return localRouterConfig.anchor;
    }

    if (paramClass == ((ConnectorTarget.spacingClass == null) ? (ConnectorTarget.spacingClass = 
      ConnectorTarget.loadClass("b.d.cz")) : ConnectorTarget.spacingClass)) {
      return localRouterConfig.spacing;
    }

    if (paramClass == ((ConnectorTarget.pathCalculatorClass == null) ? (ConnectorTarget.pathCalculatorClass = 
      ConnectorTarget.loadClass("b.d.cA")) : ConnectorTarget.pathCalculatorClass)) {
      return localRouterConfig.pathCalculator;
    }

    if (paramClass == ((ConnectorTarget.decoratorClass == null) ? (ConnectorTarget.decoratorClass = 
      ConnectorTarget.loadClass("b.d.eT")) : ConnectorTarget.decoratorClass)) {
      return localRouterConfig.decorator;
    }

    if (paramClass == ((ConnectorTarget.markerClass == null) ? (ConnectorTarget.markerClass = 
      ConnectorTarget.loadClass("b.d.aM")) : ConnectorTarget.markerClass)) {
      return localRouterConfig.marker;
    }

    if (paramClass == ((ConnectorTarget.edgeShapeClass == null) ? (ConnectorTarget.edgeShapeClass = 
      ConnectorTarget.loadClass("b.d.bb")) : ConnectorTarget.edgeShapeClass)) {
      return localRouterConfig.edgeShape;
    }

    if (paramClass == ((ConnectorTarget.styleClass == null) ? (ConnectorTarget.styleClass = 
      ConnectorTarget.loadClass("b.d.aZ")) : ConnectorTarget.styleClass)) {
      return localRouterConfig.style;
    }

    if (paramClass == ((ConnectorTarget.bendHandlerClass == null) ? (ConnectorTarget.bendHandlerClass = 
      ConnectorTarget.loadClass("b.d.bC")) : ConnectorTarget.bendHandlerClass)) {
      return localRouterConfig.bendHandler;
    }

    if (paramClass == ((ConnectorTarget.gridClass == null) ? (ConnectorTarget.gridClass = 
      ConnectorTarget.loadClass("b.d.g6")) : ConnectorTarget.gridClass)) {
      return localRouterConfig.grid;
    }

    if (paramClass == ((ConnectorTarget.snapperClass == null) ? (ConnectorTarget.snapperClass = 
      ConnectorTarget.loadClass("b.d.k1")) : ConnectorTarget.snapperClass)) {
      return localRouterConfig.snapper;
    }

    if (paramClass == ((ConnectorTarget.terminalClass == null) ? (ConnectorTarget.terminalClass = 
      ConnectorTarget.loadClass("b.d.iX")) : ConnectorTarget.terminalClass)) {
      return localRouterConfig.terminal;
    }

    if (paramClass == ((ConnectorTarget.cacheClass == null) ? (ConnectorTarget.cacheClass = 
      ConnectorTarget.loadClass("b.d.kM")) : ConnectorTarget.cacheClass)) {
      return localRouterConfig.cache;
    }

    if (paramClass == ((ConnectorTarget.tracerClass == null) ? (ConnectorTarget.tracerClass = 
      ConnectorTarget.loadClass("b.d.fl")) : ConnectorTarget.tracerClass)) {
      return localRouterConfig.tracer;
    }

    return null;
  }

  RouterConfig getDefaultConfig()
  {
    return defaultConfig;
  }

  /**
   * An unknown name throws IllegalArgumentException. If the target already holds this exact
   * config, the method returns early, so there is no terminal attach and no refresh.
   */
  public void attachConnector(ConnectorTarget paramConnectorTarget, String paramString)
  {
    RouterConfig localRouterConfig = (RouterConfig)handlers.get(paramString);
    if (localRouterConfig == null) {
      throw new IllegalArgumentException();
    }

    if (ConnectorTarget.configOf(paramConnectorTarget) != localRouterConfig) {
      ConnectorTarget.setConfig(paramConnectorTarget, localRouterConfig);
      // The terminal is optional. attach runs after setConfig, so configOf already returns the new
      // config while attach executes.
      if (ConnectorTarget.configOf(paramConnectorTarget).terminal != null)
        ConnectorTarget.configOf(paramConnectorTarget).terminal.attach(paramConnectorTarget);
    }
    else
    {
      return;
    }
    paramConnectorTarget.refresh();
    if (Graph.enabled) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Always returns the same live view built in the constructor.
   */
  public Set getConnectorNames()
  {
    return names;
  }

  /**
   * Removes only the map entry; targets that were already given this config are not touched.
   * Removing an unknown name does nothing.
   */
  public void unregister(String paramString)
  {
    handlers.remove(paramString);
  }
}
