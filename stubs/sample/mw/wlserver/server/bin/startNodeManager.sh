#!/bin/sh
# Stand-in for node manager's start script. It starts no node manager; it does what node manager
# does for the system components whose machine is this one (the ListenAddress in JAVA_OPTIONS), in
# each domain of the DomainsFile in JAVA_OPTIONS: it copies each component's staged configuration,
# config/fmwconfig/components/<type>/<name>/, to its runtime directory, .../<type>/instances/<name>/.
PATH=/usr/local/bin:/usr/bin:/bin exec python3 - <<'END'
import os, re, shutil, xml.dom.minidom

options = os.environ.get('JAVA_OPTIONS', '')
machine = re.search(r'-DListenAddress=(\S+)', options).group(1)
domainsFile = re.search(r'-DDomainsFile=(\S+)', options).group(1)
print('node manager stand-in on machine %s' % machine)


def text(element, tag):
    nodes = element.getElementsByTagName(tag)
    return nodes[0].firstChild.data.strip() if nodes and nodes[0].firstChild else None


for line in open(domainsFile):
    line = line.strip()
    if not line or line.startswith('#') or '=' not in line:
        continue
    domain, home = line.split('=', 1)
    config = xml.dom.minidom.parse(os.path.join(home, 'config', 'config.xml'))
    for component in config.getElementsByTagName('system-component'):
        if text(component, 'machine') != machine:
            continue
        name = text(component, 'name')
        components = os.path.join(home, 'config', 'fmwconfig', 'components', text(component, 'component-type'))
        runtime = os.path.join(components, 'instances', name)
        if os.path.isdir(runtime):
            shutil.rmtree(runtime)
        shutil.copytree(os.path.join(components, name), runtime)
        print('  %s: %s laid out in %s' % (domain, name, runtime))
END
